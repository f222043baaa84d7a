// Stand-in for AndroidX's ViewDragHelper (drag.DragCallback): whether a view is still being dragged or settling.
package drag;

public interface DragCallback {
    boolean isDragged();
}
