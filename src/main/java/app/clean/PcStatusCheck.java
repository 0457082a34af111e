/*
 * Opens a TCP connection, sends a JSON status request and reads the whole reply as JSON, marking
 * the PC online only when the reply's result field equals "ok". The same boolean goes to both the
 * pcOnline LiveData and the stored preference, so the two stay in step. Any Exception on the way,
 * including a failed connect, a timeout or an unparseable reply, yields offline instead of
 * propagating. The body runs synchronously, so whichever thread runs it waits for the whole
 * network round trip.
 */
package app.clean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

/**
 * This coroutine body asks the PC at $host, port 19527, for its status. It publishes online or
 * offline to both pcOnline and preferences.
 */
public final class PcStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $host;
    public final CleanViewModel this$0;

    public PcStatusCheck(String host, CleanViewModel owner, Continuation completion) {
        super(2, completion);
        this.$host = host;
        this.this$0 = owner;
    }

    public PcStatusCheck(String host, CleanViewModel owner) {
        this(host, owner, null);
    }

    public final void invoke() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PcStatusCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PcStatusCheck(this.$host, this.this$0, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            Socket socket = new Socket(this.$host, 19527);
            try {
                // The 10-second limit applies to each read, so a silent peer ends in a timeout
                // exception and thus offline.
                socket.setSoTimeout(10000);
                byte[] bytes = new Gson().toJson(Collections.singletonMap("action", "status")).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The request goes out as a zero-padded block of 256 bytes.
                byte[] buffer = new byte[256];
                for (int index = 0; index < 256; index++) {
                    buffer[index] = (byte) 0;
                }
                // A request longer than 256 bytes would be cut off; the fixed status request is
                // far shorter, so the rest of the block stays zero.
                System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, 256));
                socket.getOutputStream().write(buffer);
                socket.getOutputStream().flush();
                // readText reads until the peer closes the stream, so the peer must close its side
                // after replying or the read ends in the timeout.
                String reply = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(socket.getInputStream(), Charsets.UTF_8)));
                Object response = new Gson().fromJson(reply, Map.class);
                // An empty reply parses to null, and this check then throws, which the outer catch
                // turns into offline.
                Intrinsics.checkNotNull(response);
                boolean online = Intrinsics.areEqual(((Map) response).get("result"), "ok");
                this.this$0.pcOnline.postValue(Boolean.valueOf(online));
                this.this$0.preferences.setPcOnline(online);
            } catch (Throwable error) {
                // Follows the Kotlin use pattern: the socket is closed with the original error
                // attached, so a failure in close is added as suppressed and the first error is
                // the one that propagates.
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(socket, error);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(socket, null);
        } catch (Exception ignored) {
            this.this$0.pcOnline.postValue(Boolean.FALSE);
            this.this$0.preferences.setPcOnline(false);
        }
        return Unit.INSTANCE;
    }
}
