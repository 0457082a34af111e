package androidx.fragment.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.b0_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentLifecycleTest {
    public static class Probe extends x_2 {
        final List<String> calls = new ArrayList<>();
        final b0_2<String> live = new b0_2<>();

        @Override
        public View t(LayoutInflater inflater, ViewGroup container) {
            calls.add("t");
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void B(View view) {
            calls.add("B:" + (view == getView()));
            live.e(j(), v -> calls.add("live:" + v));
        }

        @Override
        public void x() {
            super.x();
            calls.add("x");
        }

        @Override
        public void u() {
            super.u();
            calls.add("u");
        }
    }

    @Test
    public void callbacksRunAtLifecyclePointsAndViewOwnerStopsObservers() {
        ActivityController<d.o_2> controller = Robolectric.buildActivity(d.o_2.class).setup();
        Probe probe = new Probe();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        probe.live.h("a");
        controller.pause().stop().destroy();
        probe.live.h("b");
        assertEquals(List.of("t", "B:true", "x", "live:a", "u"), probe.calls);
        assertTrue(probe.E);
    }
}
