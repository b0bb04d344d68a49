/*
 * Supplies a ViewPager2 from a list of fragments that the caller builds. The page count is the
 * list size, and createFragment hands back the fragment already stored at that position rather
 * than creating one.
 */
package com.mivezo.weizhonghuahua.support.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class QnvipFragmentPagerAdapter  extends FragmentStateAdapter {	
    private List<Fragment> list = null;	

    private Long[] ids = new Long[]{};
    /**
 * 有参构造
 */	

    public QnvipFragmentPagerAdapter(FragmentActivity fa, List<Fragment> list) {		
        super(fa);		
        this.list = list;	
    }	

    @Override	
    public Fragment createFragment(int position) { return list.get(position); }

    @Override
    public int getItemCount() {
        // A null list gives zero pages, so the pager has nothing to display.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }
}
