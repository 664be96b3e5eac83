/*
 * Tests TnsAPI against a stub server that is started before each test and stopped after it, so
 * every test gets a new TnsAPI pointed at that server's base URL. Login reports its result through
 * a callback. The login helper stores the flag and the data in atomic references and then waits
 * until the flag is set. Other tests pass the api through a Parcel, check that some calls throw
 * exceptions, and use the saved-logins repository built on the api's database helper.
 */
package ru.pelmeria.tnsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.repositories.LoginsRepository;

@RunWith(RobolectricTestRunner.class)
public class TnsAPITest {
    private StubServer server;
    private TnsAPI api;

    @Before
    public void setUp() throws Exception {
        server = Stand.startServer();
        api = new TnsAPI(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the data given to the callback and reports the flag through success. The caller must
     * pass success holding null, because the wait ends as soon as it holds any value.
     */
    private LoginServerData login(String ls, String password, AtomicReference<Boolean> success) throws Exception {
        AtomicReference<LoginServerData> answer = new AtomicReference<>();
        api.login(ls, password, (isSuccess, data) -> {
            success.set(isSuccess);
            answer.set(data);
        });
        Stand.await(() -> success.get() != null);
        return answer.get();
    }

    @Test
    public void loginChecksPasswordOnServer() throws Exception {
        AtomicReference<Boolean> success = new AtomicReference<>();
        LoginServerData data = login("520000000001", "Qwerty12", success);
        assertTrue(success.get());
        assertEquals("520000000001", data.getLs());
        assertEquals("ivanov@example.ru", data.getEmail());
        assertEquals("г. Нижний Новгород, ул. Родионова, д. 1, кв. 5", data.getAddress());

        // Reset to null so the wait for the second login does not end at once on the first result.
        success.set(null);
        data = login("520000000001", "wrong", success);
        assertFalse(success.get());
        assertEquals("Неверный номер лицевого счёта или пароль", data.getErrorMessage());
    }

    @Test
    public void handedOnAsParcelWithAndAfterItsLogin() throws Exception {
        api.setLoginServerData(login("520000000001", "Qwerty12", new AtomicReference<>()));
        assertEquals("520000000001", parcelled(api).getLs());

        // After clearing, the parcelled copy is expected to have auth false and no login data.
        api.clearAuthorization();
        TnsAPI loggedOut = parcelled(api);
        assertFalse(loggedOut.getAuth());
        assertNull(loggedOut.getLoginServerData());
    }

    private static TnsAPI parcelled(TnsAPI api) {
        Parcel parcel = Parcel.obtain();
        api.writeToParcel(parcel, 0);
        // Rewinds to the start before reading, so createFromParcel reads the bytes that
        // writeToParcel just wrote.
        parcel.setDataPosition(0);
        return TnsAPI.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void unknownRegionAndMissingLoginAreRefusedBeforeAnyRequest() {
        // Both exceptions are thrown by the calls themselves, so no wait is needed.
        assertThrows(RegionNotFoundException.class, () -> api.login("990000000001", "x", (s, d) -> { }));
        assertThrows(NotAuthException.class, () -> api.getMainPage((s, d) -> { }));
    }

    @Test
    public void savedLoginsAreListedCountedAndDeleted() throws Exception {
        LoginsRepository repository = new LoginsRepository(api.getDbHelper());
        repository.saveLoginData("520000000001", "", "ул. Родионова");
        repository.saveLoginData("520000000002", "", "ул. Горького");
        assertEquals(2, repository.getLoginsCount());
        assertEquals(2, repository.getLoginsList().size());

        // Deleting one account number leaves a count of one, and the list holds only the other
        // entry.
        repository.deleteByLs("520000000001");
        assertEquals(1, repository.getLoginsCount());
        assertEquals("520000000002", repository.getLoginsList().get(0).getLs());
    }
}
