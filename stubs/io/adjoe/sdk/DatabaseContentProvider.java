package io.adjoe.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for the adjoe SDK database provider: here only its in-memory log of database lines. */
public class DatabaseContentProvider {
    public static final List<String> a_4 = Collections.synchronizedList(new ArrayList<>());
}
