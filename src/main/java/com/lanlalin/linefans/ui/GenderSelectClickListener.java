/*
 * Turns a gender button tap into the next setup step: it opens actor selection with the chosen
 * gender and closes this screen.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

class GenderSelectClickListener implements View.OnClickListener
{
    final Select_Gender_Activity activity;

    GenderSelectClickListener(Select_Gender_Activity genderActivity)
    {
        this.activity = genderActivity;
    }

    public void onClick(View view)
    {
        // Only the first gender button gives 0; any other clicked view gives 1.
        int i = 1;
        if (view == this.activity.genderButtons[0])
        	i = 0;
        Intent intent = new Intent(this.activity.getContext(), Select_Acther_Activity.class);
        intent.putExtra("gender", i);
        this.activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from actor selection does not
        // return here.
        this.activity.finish();
    }
}
