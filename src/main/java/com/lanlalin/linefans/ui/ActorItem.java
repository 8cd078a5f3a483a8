package com.lanlalin.linefans.ui;

/**
 * Holds one actor choice: its numeric id and display name, with a reference to the selecting
 * activity.
 */
class ActorItem {
    final Select_Acther_Activity activity;
    /**
     * Copied into the activity's selectedIndex when this actor's button is clicked.
     */
    int id;
    String name;
    
    public ActorItem(Select_Acther_Activity actherActivity, int id, String name) {
        activity = actherActivity;
        this.id = id;
        this.name = name;
    }
}
