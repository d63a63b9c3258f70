/*
 * Acts as the contacts provider so screens can read contacts in tests. Rows are added in memory,
 * and query returns them sorted by name through a MatrixCursor. A query on a Uri ending in a
 * number returns only the row with that _id, which is how a picker's result Uri is resolved. Any
 * other Uri returns every row.
 */
package com.cloud.rechargeec;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The device's contacts as the app reads them: phone rows of the contacts provider (authority
 * com.android.contacts), each one data row with its _id, display name and number as typed. Content
 * Uris: Phone.CONTENT_URI for all, ContactsContract.Data.CONTENT_URI/_id for one (what the picker returns).
 */
public class PhoneBook extends ContentProvider {

    /**
     * Each row is {_id as Long, display name, number}, in the same column order as the cursor
     * built in query.
     */
    private final List<Object[]> rows = new ArrayList<>();

    /** Registers an empty phone book with Robolectric's content resolver. */
    public static PhoneBook install() {
        return Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Adds a phone row and returns the Uri the system picker gives back for it. */
    public Uri add(String name, String number) {
        // Ids are 1-based positions: the first row added gets 1 and the Uri .../data/1. Rows are
        // never removed here, so ids stay unique.
        long id = rows.size() + 1;
        rows.add(new Object[]{id, name, number});
        return Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        // Sorting a copy leaves the stored list as added; results come out by display name, e.g.
        // "Anu" before "Ravi Kumar".
        List<Object[]> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing(row -> (String) row[1]));
        String last = uri.getLastPathSegment();
        for (Object[] row : sorted) {
            // A numeric last segment selects one row by _id, compared as text, so for .../data/2
            // only the row with id 2 matches. Phone.CONTENT_URI ends in "phones", so every row
            // passes.
            if (!last.matches("\\d+") || row[0].toString().equals(last)) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports the single-phone item type, even the all-rows Uri.
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only: insert stores nothing and returns null, and delete and update
        // report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
