package com.drabevan.simplepasswordmanagerfree;

public final class AdInitListener {
}
