/*
 * Maps each numeric state id to a constant with a Portuguese display name, and getState turns a
 * stored id back into its constant.
 */
package wit.sire.mSeller.common.model;

public enum TecState {
	UNKNOWN(0, "Desconhecido"), CREATED(1, "Criado"), CONFIRMED(2,
			"Confirmado"), ACTIVE(3, "Ativo"), ASSOCIATED(4, "Associado"), INACTIVE(
			5, "Inativo"), REMOVED(7, "Removido"), CONFIRMING(8, "A Confirmar"), ASSOCIATING(
			9, "A Associar"), AGENT_STOCK(10, "Stock Agente"), ASSOCIATING_STORE(11, "A Associar Store");

	/**
	 * Scans every constant in turn; an id that no constant carries, such as 6, yields UNKNOWN
	 * rather than null.
	 */
	public static TecState getState(int id) {
		for (TecState state : TecState.values()) {
			if (state.getIdState() == id)
				return state;
		}
		return UNKNOWN;
	}

	private String stateName;

	private int idState;

	private TecState(int idState, String name) {
		this.idState = idState;
		this.setStateName(name);
	}

	public int getIdState() {
		return idState;
	}

	public String getStateName() {
		return stateName;
	}

	public void setIdState(int idState) {
		this.idState = idState;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
