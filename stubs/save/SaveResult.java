// Stand-in for a save outcome (save.SaveResult) handed to a SaveCallback.
package save;

public class SaveResult {
}
