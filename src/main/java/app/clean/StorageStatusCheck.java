/*
 * Measures the external storage volume with StatFs and posts a StorageStatus of total, used and
 * available bytes to the owner's storageStatus LiveData. Because it uses postValue, the body can
 * run off the main thread. The invoke and create overloads follow the same pattern as the other
 * coroutine bodies in this package.
 */
package app.clean;

import android.os.Environment;
import android.os.StatFs;

import androidx.lifecycle.MutableLiveData;

import com.rallerel.app.model.StorageStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StorageStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanViewModel this$0;

    public StorageStatusCheck(CleanViewModel owner, Continuation completion) {
        super(2, completion);
        this.this$0 = owner;
    }

    public StorageStatusCheck(CleanViewModel owner) {
        this(owner, null);
    }

    public final void invoke() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageStatusCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StorageStatusCheck(this.this$0, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableLiveData storageStatus = this.this$0.storageStatus;
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = fs.getBlockSizeLong();
        long blockCount = fs.getBlockCountLong();
        long availableBlocks = fs.getAvailableBlocksLong();
        // Byte counts are blocks times block size. For example, 4096-byte blocks with 1,000,000 in
        // total and 250,000 available give 4,096,000,000 total, 1,024,000,000 available and
        // 3,072,000,000 used.
        long total = blockCount * blockSize;
        long available = availableBlocks * blockSize;
        storageStatus.postValue(new StorageStatus(total, total - available, available));
        return Unit.INSTANCE;
    }
}
