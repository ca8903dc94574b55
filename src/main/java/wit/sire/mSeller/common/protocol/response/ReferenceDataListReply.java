/*
 * Jackson-mapped ListReply carrying a list of ReferenceDataElement entries. It has only the
 * implicit no-argument constructor, so the list is null until setReferenceDataList is called.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.ReferenceDataElement;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferenceDataListReply extends ListReply {

	private List<ReferenceDataElement> referenceDataList;

	public List<ReferenceDataElement> getReferenceDataList() {
		return referenceDataList;
	}

	public void setReferenceDataList(List<ReferenceDataElement> referenceDataList) {
		this.referenceDataList = referenceDataList;
	}

}
