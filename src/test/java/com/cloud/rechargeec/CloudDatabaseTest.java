/*
 * Exercises the local database through the view models as the screens use them, with no backend:
 * the plain Robolectric runner is used. Each test gets its view models from a provider on a bare
 * activity. Afterwards the single database instance is closed and cleared, so the next test opens
 * a fresh one.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The local database through the view models, called the way the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDatabaseTest {
    private ViewModelProvider provider;

    @Before
    public void setUp() {
        // A bare ComponentActivity is enough as the ViewModelStoreOwner for the provider.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        provider = new ViewModelProvider(activity);
    }

    @After
    public void tearDown() {
        // Without this the static instance would carry one test's database into the next test's
        // Application.
        CloudDatabase.instance.close();
        CloudDatabase.instance = null;
    }

    @Test
    public void loginStoresTheUserThatThePinScreenReads() throws Exception {
        UserViewModel userViewModel = provider.get(UserViewModel.class);
        // Clearing first means getUser returns this inserted row and not an older one.
        userViewModel.deleteAll();
        userViewModel.insertUser(new UserDetails("1001", "9876543210", "Secret@1", "4321", "Ravi Kumar",
                "Retailer", "1500.00", "250.00", "Welcome"));

        UserDetails user = userViewModel.getUser();

        assertEquals("9876543210", user.username);
        assertEquals("Secret@1", user.password);
        assertEquals("4321", user.mpin);
        assertEquals("Ravi Kumar", user.name);
        assertEquals("250.00", user.dmrBalance);
    }

    @Test
    public void deletedUserLeavesThePinScreenWithoutAUser() throws Exception {
        UserViewModel userViewModel = provider.get(UserViewModel.class);
        userViewModel.insertUser(new UserDetails("1001", "9876543210", "Secret@1", "4321", "Ravi Kumar",
                "Retailer", "1500.00", "250.00", "Welcome"));
        // deleteAll after insert must leave no user, which the PIN screen treats as logged out.
        userViewModel.deleteAll();

        assertNull(userViewModel.getUser());
    }

    @Test
    public void operatorListIsReplacedAndReadByTypeAndByName() throws Exception {
        OperatorViewModel operatorViewModel = provider.get(OperatorViewModel.class);
        operatorViewModel.insert(new OperatorEntity(1, "OLD DTH", "DTH", "RECHARGE", false, "old.png", ""));

        // The OLD DTH row must not survive the replacement; the getById null check below proves
        // it.
        operatorViewModel.deleteAll();
        operatorViewModel.insert(new OperatorEntity(1, "Airtel", "MOBILE", "TOPUP", true, "airtel.png", ""));
        operatorViewModel.insert(new OperatorEntity(2, "Tata Play", "DTH", "RECHARGE", false, "tata.png", ""));
        operatorViewModel.insert(new OperatorEntity(3, "Dish TV", "DTH", "RECHARGE", false, "dish.png", ""));

        // getByName takes the operator type and getById takes the operator's name, as these
        // asserts show.
        List<OperatorEntity> dth = operatorViewModel.getByName("DTH");
        assertEquals(2, dth.size());
        for (OperatorEntity operator : dth) {
            assertEquals("DTH", operator.operatorType);
        }
        OperatorEntity airtel = operatorViewModel.getById("Airtel");
        assertTrue(airtel.rcType);
        assertEquals("TOPUP", airtel.rechargeType);
        assertFalse(operatorViewModel.getById("Tata Play").rcType);
        assertNull(operatorViewModel.getById("OLD DTH"));
        // Three rows, so the deleted row is not counted among them.
        assertEquals(3, operatorViewModel.getAll().size());
    }
}
