/*
 * Groups a StateListDetailsModel under StateCountry together with two CountryStateModel values,
 * ACDStates and SAGCDStates. Each is stored and returned by reference, with no checks.
 */
package com.belriren.models;

/**
 * <code>StateListResponseModel</code> to set state list response.
 */

public class StateListResponseModel {
    private StateListDetailsModel StateCountry;

    private CountryStateModel ACDStates;
    private CountryStateModel SAGCDStates;


    public CountryStateModel getACDStates() {
        return ACDStates;
    }

    public CountryStateModel getSAGCDStates() {
        return SAGCDStates;
    }

    public StateListDetailsModel getStateCountry() {
        return StateCountry;
    }

    public void setACDStates(CountryStateModel ACDStates) {
        this.ACDStates = ACDStates;
    }

    public void setSAGCDStates(CountryStateModel SAGCDStates) {
        this.SAGCDStates = SAGCDStates;
    }

    /**
     * The parameter name differs from the field name only in case, so this assignment works
     * without a this qualifier; renaming either one to match the other would make this necessary.
     */
    public void setStateCountry(StateListDetailsModel stateCountry) {
        StateCountry = stateCountry;
    }
}
