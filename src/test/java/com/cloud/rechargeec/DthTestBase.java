package com.cloud.rechargeec;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the DTH screen tests: the device holds what a login of {@link #USER} stores (the user and
 * the cached DTH operators of the stand-in's seed), as when the dashboard menu opens a DTH screen.
 */
public abstract class DthTestBase extends BackendTestBase {

    @Before
    public void signIn() {
        UserViewModel users = new UserViewModel(RuntimeEnvironment.getApplication());
        users.deleteAll();
        users.insertUser(new UserDetails("RT1001", USER, PASSWORD, PIN, "Ravi Mobiles", "Retailer",
                "2500.0", "1000.0", "Welcome"));
        OperatorViewModel operators = new OperatorViewModel(RuntimeEnvironment.getApplication());
        operators.deleteAll();
        operators.insert(new OperatorEntity(11, "Tata Play", "DTH", "RECHARGE", false, "", "[]"));
        operators.insert(new OperatorEntity(12, "Dish TV", "DTH", "RECHARGE", false, "", "[]"));
        operators.insert(new OperatorEntity(13, "Airtel Digital TV", "DTH", "RECHARGE", false, "", "[]"));
        waitForReplies();
    }

    @After
    public void closeDatabase() {
        CloudDatabase.instance.close();
        CloudDatabase.instance = null;
    }
}
