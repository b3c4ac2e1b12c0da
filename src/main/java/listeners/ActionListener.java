package listeners;

/** Called by SuccessDialog when its Rate button is tapped. */
public interface ActionListener {
    void onRateClicked();
}
