// Stand-in for AndroidX AppCompat's MenuBuilder: the menu a selection comes from (its callback only receives it).
package menu;

public class MenuModel {
}
