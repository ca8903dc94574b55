/*
 * Manages one child fragment in a placeholder inside the parent fragment's child fragment manager:
 * showChildFragment puts it there and records it, and onDestroy removes it again. Every method
 * except createPieChart needs a parent fragment, which getManagementFragment casts to
 * ManagementFragment.
 */
package app.objective.details;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chart.PieChartRenderer;
import app.map.view.ManagementFragment;
import app.ui.base.BaseFragment;
import wit.sire.mManager.R;

public abstract class NestedFragment extends BaseFragment {

	public BaseFragment childFragment;

	@Override
	public void onDestroy() {

		// This is the same manager that showChildFragment adds through, so the remove targets the
		// fragment placed there.
		FragmentManager mgr = this.getParentFragment().getChildFragmentManager();
		FragmentTransaction trans = mgr.beginTransaction();
		if (childFragment != null && childFragment.isInLayout()) {

			trans.remove(childFragment);
			trans.commitAllowingStateLoss();
		}

		
		super.onDestroy();
	}

	public ManagementFragment getManagementFragment() {
		return (ManagementFragment) this.getParentFragment();
	}
	
	public View createPieChart(float value) {

		PieChartRenderer renderer = new PieChartRenderer(new i.a.f.a("Series"), new i.a.g.a());
		int[] colors = new int[] { getResources().getColor(R.color.chart_orange), getResources().getColor(R.color.chart_darkgray) };

		String[] titles = new String[2];

		// The second slice is the remainder up to 100, floored at 0: a value of 30 gives {30, 70},
		// and 120 gives {120, 0}.
		double[] values = new double[] { value, value > 100f ? 0f : 100f - value };
		renderer.setData(titles, values, colors, false);
		renderer.configure(new int[] { 0, 0, 0, 0 }, 0, Typeface.DEFAULT_BOLD, true, 0f);
		i.a.a view = new i.a.a(this.getActivity(), renderer);
		view.b();
		view.setBackgroundColor(Color.TRANSPARENT);
		view.a();

		return view;
	}

	public void showChildFragment(BaseFragment fragment) {

		FragmentManager mgr = this.getParentFragment().getChildFragmentManager();
		FragmentTransaction trans = mgr.beginTransaction();
		// Replacing the fragment evicts whatever sat in the placeholder, and childFragment is
		// overwritten, so only the latest fragment is tracked.
		trans.replace(R.id.fragmentPlaceHolder, fragment, "fragmentPlaceHolder");
		childFragment = fragment;
		trans.commitAllowingStateLoss();
	}

}
