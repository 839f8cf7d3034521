package girl.cutegirl.girlimages.desigirl;

/**
 * The type parameters are not used by the method signature.
 */
public interface ValueListener<position,value> {
    void onValueChanged(int position, Boolean value);
}
