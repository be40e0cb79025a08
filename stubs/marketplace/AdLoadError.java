// Stand-in for a Marketplace load error.
package marketplace;

public class AdLoadError {
    public enum Type { NO_FILL, NETWORK_ERROR, TIMEOUT, INTERNAL }

    private final Type type;
    private final String message;

    public AdLoadError(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public String errorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
