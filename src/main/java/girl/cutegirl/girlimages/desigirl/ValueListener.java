package girl.cutegirl.girlimages.desigirl;

/**
 * Told which position of a promo grid was tapped.
 */
public interface ValueListener {
    void onValueChanged(int position, Boolean value);
}
