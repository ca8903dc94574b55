/*
 * Single shared holder for a seller map keyed by id and a seller list; both fields start null and
 * nothing here fills them.
 */
package app.seller.report;

import androidx.collection.LongSparseArray;

import java.util.List;

import wit.sire.mSeller.common.model.AbstractSellerInfo;
import wit.sire.mSeller.common.model.SellerInfo;

public final class SellerCache {
	
	public static SellerCache instance = new SellerCache() ;
	
	// sellers by id
	public LongSparseArray<SellerInfo> sellersById ;
	
	// seller list
	public List<AbstractSellerInfo> sellers ;

}
