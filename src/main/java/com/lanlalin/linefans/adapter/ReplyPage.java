/*
 * Page of replies holding a total, a next cursor and an item list, which start empty rather than
 * null.
 */
package com.lanlalin.linefans.adapter;

import java.util.ArrayList;
import java.util.List;

public class ReplyPage {
   public int                total;
   public String             nextCursor = "";
   public List               items      = new ArrayList<>();
   
}
