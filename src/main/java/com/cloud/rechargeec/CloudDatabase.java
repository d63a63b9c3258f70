/*
 * Declares the app's Room database and hands out one shared instance, with accessors for each DAO
 * whose implementations Room supplies.
 */
package com.cloud.rechargeec;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CloudDatabase extends RoomDatabase {
    public static CloudDatabase instance;

    public abstract CircleDao circleDao();

    public abstract MenuListDao menuListDao();

    public abstract RegionDao regionDao();

    public abstract ImageGalleryListDao imageGalleryListDao();

    public abstract OperatorDao operatorDao();

    public abstract PaymentRequestUserListDao paymentRequestUserListDao();

    public abstract PaymentUserDao paymentUserListDao();

    public abstract UserDao userDao();

    /**
     * synchronized, so concurrent first calls build only one database. The application context
     * keeps the instance from holding an activity. On a schema version change without a migration,
     * Room recreates the tables and drops their data. Queries may also run on the main thread.
     */
    public static synchronized CloudDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    CloudDatabase.class, "cloud_database")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
