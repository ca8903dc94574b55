/*
 * Jackson-mapped ListReply holding a batch of Products, a conversion rate and a hasNext flag;
 * unknown JSON properties are skipped.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.Product;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductListReply extends ListReply {

	private Double conversionRate;
	/**
	 * Primitive, so it reads false until set, whereas the boxed conversionRate reads null instead.
	 */
	private boolean hasNext;

	private List<Product> products;

	public ProductListReply() {
	}

	public ProductListReply(final StatusCode status) {
		super(status);
	}

	public Double getConversionRate() {
		return conversionRate;
	}

	/**
	 * Jackson derives the property name hasNext from the getHasNext/setHasNext pair, even though
	 * the getter uses the get prefix rather than is.
	 */
	public boolean getHasNext() {
		return hasNext;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setConversionRate(Double conversionRate) {
		this.conversionRate = conversionRate;
	}

	public void setHasNext(final boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setProducts(final List<Product> products) {
		this.products = products;
	}

}
