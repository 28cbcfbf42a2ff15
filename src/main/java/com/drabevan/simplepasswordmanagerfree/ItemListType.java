package com.drabevan.simplepasswordmanagerfree;

import java.util.ArrayList;

// Type token for a stored list of password items.
class ItemListType extends x2.a_2<ArrayList<PasswordItem>> {
    public ItemListType() {}
}
