/*
 * Mutable holder for a single path string, set through setPath.
 */
package girl.cutegirl.girlimages.desigirl;

public class PathHolder {
    String path;

    public void setPath(String path)
    {
        this.path = path;
    }
}
