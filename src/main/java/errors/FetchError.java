/*
 * An immutable error value holding a type, a code string and a message; ERROR_OTHER is its only
 * type.
 */
package errors;

public final class FetchError {
    public final ErrorType type;
    public final String code;
    public final String message;

    public FetchError(ErrorType type, String code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public enum ErrorType { ERROR_OTHER }
}
