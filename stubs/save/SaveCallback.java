// Stand-in for a save callback (save.SaveCallback): told the outcome of a save.
package save;

public interface SaveCallback {
    void onSaved(SaveResult result);
}
