// Stand-in for Material's SwipeDismissBehavior: holds the drag helper its settle step asks.
package com.google.android.material.behavior;

import drag.DragCallback;

public class SwipeDismissBehavior {
    public DragCallback viewDragHelper;
}
