package com.cloud.rechargeec;

import android.content.IntentSender;
import android.database.Cursor;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Wraps one of several callbacks behind a single class. The constructor fixes kind, and kind picks
 * the branch in a() and b(). A target of the wrong type for its branch fails with
 * ClassCastException.
 */
public final class TransportTask implements v4.b_2, u2.b_2.a_2, t2.k_2.b_2 {
    // Selects which of the wrapped callbacks this instance runs
    public final int kind;
    /**
     * Holds the object the selected branch casts to. Its type must match the constructor that set
     * kind.
     */
    public final Object target;

    @Override
    public final Object a() {
        // Only kind 2 is handled explicitly. Every other kind, including 3, falls to the default
        // branch and needs an s2.j_2 target.
        switch (kind) {
            case 2:
                return ((t2.c_2) this.target).c();
            default:
                s2.j_2 store = (s2.j_2) this.target;
                // Calls store.c.a with 1 for every context returned by store.b.D(). An empty
                // result does nothing.
                for (o2.i_2 transportContext : store.b.D()) {
                    store.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public final Object b(Object object) {
        try {
            switch (kind) {
                case 1: {
                    m2.b_2 cctTransportBackend = (m2.b_2) this.target;
                    m2.b_2.a_2 request = (m2.b_2.a_2) object;
                    Objects.requireNonNull(cctTransportBackend);
                    c.f_2.d("CctTransportBackend", "Making request to: %s", request.a);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned to
                    // the caller with the Location URL instead.
                    HttpURLConnection urlConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is 30000 ms, which is 30 seconds. The read timeout comes
                    // from the backend's g field.
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(cctTransportBackend.g);
                    urlConnection.setDoOutput(true);
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String string = request.c;
                    if (string != null) {
                        urlConnection.setRequestProperty("X-Goog-Api-Key", string);
                    }
                    // The gzip stream must be closed, writing its trailer, before getResponseCode
                    // sends the request. The try-with-resources guarantees this order.
                    try (OutputStream outputStream = urlConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        b5.a_2 jsonDataEncoderBuilder = cctTransportBackend.a;
                        n2.o_2 requestPayload = request.b;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        d5.d_2 encoder = (d5.d_2) jsonDataEncoderBuilder;
                        d5.e_2 encoderConfig = encoder.a;
                        d5.f_2 jsonWriter = new d5.f_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                        jsonWriter.f(requestPayload, false);
                        jsonWriter.h();
                        jsonWriter.b.flush();
                    } catch (ConnectException | UnknownHostException throwable) {
                        c.f_2.g("CctTransportBackend", "Couldn't open connection, returning with 500", throwable);
                        return new m2.b_2.b_3(500, null, 0L);
                    } catch (b5.c_2 | IOException throwable) {
                        c.f_2.g("CctTransportBackend", "Couldn't encode request, returning with 400", throwable);
                        return new m2.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = urlConnection.getResponseCode();
                    c.f_2.k("CctTransportBackend", "Status Code: " + responseCode);
                    c.f_2.k("CctTransportBackend", "Content-Type: " + urlConnection.getHeaderField("Content-Type"));
                    c.f_2.k("CctTransportBackend", "Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = urlConnection.getHeaderField("Location");
                        return new m2.b_2.b_3(responseCode, new URL(headerField), 0L);
                    }
                    // Any other non-200 code returns without reading a body and with a wait of 0.
                    if (responseCode != 200) {
                        return new m2.b_2.b_3(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = urlConnection.getInputStream();
                         InputStream inputStream2 = "gzip".equals(urlConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        long nextRequestWaitMillis = ((n2.m_2) n2.s_2.a(new BufferedReader(new InputStreamReader(inputStream2)))).a;
                        return new m2.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                    }
                }
                default: {
                    // Reached by every kind except 1. The target must be a map keyed by the long
                    // from column 0.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) object;
                    l2.b_2 encoding = t2.k_2.f;
                    // Groups rows by column 0 and creates the set the first time a key appears.
                    // Columns 1 and 2 become the entry. An empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long l10 = cursor.getLong(0);
                        Set set = (Set) map.get(l10);
                        if (set == null) {
                            set = new HashSet();
                            map.put(l10, set);
                        }
                        set.add(new t2.k_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void c(Object object) {
        MainActivity mainActivity = (MainActivity) this.target;
        m4.a_2 appUpdateInfo = (m4.a_2) object;
        int n = MainActivity.mode;
        Objects.requireNonNull(mainActivity);
        String string = "Update Available ";
        // Proceeds when o() is 2 and j(...) is non-null, or when o() is 3, which also adds "00DT "
        // to the text. Every other state returns without a toast or an update call.
        if (appUpdateInfo.o() != 2 || appUpdateInfo.j(m4.c_2.c(1)) == null) {
            if (appUpdateInfo.o() != 3) {
                appUpdateInfo.o();
                return;
            }
            string = String.valueOf(string).concat("00DT ");
        }
        String string2 = androidx.activity.result.a_2.a(string).append(String.valueOf(appUpdateInfo.a())).toString();
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(mainActivity.context, string2, 1).show();
        try {
            // A failure to send the intent is only printed. The toast has already been shown by
            // then.
            mainActivity.updateManager.b(appUpdateInfo, 1, mainActivity, 124);
        }
        catch (IntentSender.SendIntentException sendIntentException) {
            sendIntentException.printStackTrace();
        }
    }

    public TransportTask(MainActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public TransportTask(Map target) {
        this.kind = 6;
        this.target = target;
    }

    public TransportTask(m2.b_2 target) {
        this.kind = 1;
        this.target = target;
    }

    public TransportTask(s2.j_2 target) {
        this.kind = 3;
        this.target = target;
    }

    public TransportTask(t2.c_2 target) {
        this.kind = 2;
        this.target = target;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException is never actually returned. It only lets callers write
        // throw rethrow(...), so the compiler sees the branch end.
        throw (T) thrown;
    }
}
