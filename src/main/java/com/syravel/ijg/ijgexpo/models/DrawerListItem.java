package com.syravel.ijg.ijgexpo.models;

/**
 * Drawer entry holding an int icon and a name. getI and setI read and write the icon field.
 */
public class DrawerListItem {
    public int icon;
    public String Name;

    public int getI() {
        return icon;
    }

    public void setI(int i) {
        this.icon = i;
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
