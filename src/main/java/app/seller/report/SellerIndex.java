/*
 * Keeps one shared seller list, sorted by SellerInfo's natural order, plus a lookup of the same
 * sellers by id.
 */
package app.seller.report;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util.DesHelper;
import wit.sire.mSeller.common.model.SellerInfo;

public final class SellerIndex {
	
	public static SellerIndex instance ;
	static{
		instance = new SellerIndex() ;
	}
	
	// full seller list
	public List<SellerInfo> sellers ;
	public LongSparseArray<SellerInfo> sellersById ;
	
	public void load(List<SellerInfo> sellers){
		Calendar calendar = DesHelper.currentCalendar() ;
		long n = AppContext.instance.currentTimeMillis() ;
		calendar.setTimeInMillis(n) ;

        // The input is copied so the sort below leaves the caller's list in its own order.
        this.sellers = new ArrayList<SellerInfo>() ;
        this.sellers.addAll(sellers) ;
        
        this.sellersById = new LongSparseArray<SellerInfo>() ;
        // If two sellers share an id, the later one replaces the earlier in the map, since append
        // falls back to replacing an existing key.
        for (SellerInfo seller: this.sellers)
        	this.sellersById.append(seller.getSellerId(),seller) ;

        Collections.sort(this.sellers);
		
        n = calendar.getTimeInMillis() ;
	}

	public void addSeller(SellerInfo sellerInfo) {
		// Only the id map is updated, not the sorted list, and load must have run first because
		// sellersById is created there.
		sellersById.put(sellerInfo.getSellerId(), sellerInfo) ;
	}

}
