// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener (nav.NavItemListener): marks a drawer-item listener.
package nav;

public interface NavItemListener {
}
