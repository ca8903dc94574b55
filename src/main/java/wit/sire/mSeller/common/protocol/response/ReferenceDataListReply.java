package wit.sire.mSeller.common.protocol.response;

import e.b.a.a.n;

import java.util.List;

import wit.sire.mSeller.common.model.ReferenceDataElement;

@n(ignoreUnknown = true)
public class ReferenceDataListReply extends ListReply {

	/**
	 * Null until set. With no constructor of its own, the class takes its initial status from
	 * ListReply.
	 */
	private List<ReferenceDataElement> referenceDataList;

	public List<ReferenceDataElement> getReferenceDataList() {
		return referenceDataList;
	}

	public void setReferenceDataList(List<ReferenceDataElement> referenceDataList) {
		this.referenceDataList = referenceDataList;
	}

}
