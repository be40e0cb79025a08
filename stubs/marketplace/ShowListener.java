// Stand-in for the Marketplace's show listener; only rewarded ads call onReward.
package marketplace;

public interface ShowListener {
    void onShow();

    void onClick();

    default void onReward() {
    }

    void onClose();

    void onShowError(String message);
}
