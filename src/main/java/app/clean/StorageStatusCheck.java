package app.clean;

import android.os.Environment;
import android.os.StatFs;

import androidx.lifecycle.MutableLiveData;

import com.rallerel.app.model.StorageStatus;

import java.io.File;

public final class StorageStatusCheck extends x5.i_2 implements d6.p_2 {
    public final CleanViewModel this$0;

    public StorageStatusCheck(CleanViewModel owner, v5.e_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    public StorageStatusCheck(CleanViewModel owner) {
        this(owner, null);
    }

    public final void invoke() {
        g(s5.i_2.a);
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((StorageStatusCheck) e((l6.t_2) scope, (v5.e_2) completion)).g(s5.i_2.a);
    }

    @Override
    public final v5.e_2 e(Object value, v5.e_2 completion) {
        return new StorageStatusCheck(this.this$0, completion);
    }

    @Override
    public final Object g(Object result) {
        w5.a_2 suspended = w5.a_2.COROUTINE_SUSPENDED;
        t5.p_2.C1(result);
        MutableLiveData storageStatus = this.this$0.storageStatus;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StatFs fs = new StatFs(externalStorageDirectory.getPath());
        long blockSize = fs.getBlockSizeLong();
        long blockCount = fs.getBlockCountLong();
        long availableBlocks = fs.getAvailableBlocksLong();
        // Sizes are in bytes. For example, 4096-byte blocks with 1,000,000 in total and 250,000
        // available give 4,096,000,000 total and 1,024,000,000 available.
        long total = blockCount * blockSize;
        long available = availableBlocks * blockSize;
        // The arguments are total, used and available. Used is total minus available, so blocks
        // not available to apps count as used. In the example above, used is 3,072,000,000.
        storageStatus.postValue(new StorageStatus(total, total - available, available));
        return s5.i_2.a;
    }
}
