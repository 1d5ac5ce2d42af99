package com.syravel.ijg.ijgexpo.models;

/**
 * Drawer entry holding an int icon and a name. getIcon and setIcon read and write the icon field.
 */
public class DrawerListItem {
    public int icon;
    public String Name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public DrawerListItem(int icon, String name) {
        this.icon = icon;
        this.Name = name;
    }
}
