// Stand-in for a background task's marker type (holder.Holder).
package holder;

public interface Holder {
}
