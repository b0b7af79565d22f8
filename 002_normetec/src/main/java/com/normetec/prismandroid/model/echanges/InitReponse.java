package com.normetec.prismandroid.model.echanges;

import java.util.Map;

public class InitReponse implements PrismReponse {

    /**
     * Init
     */
    private Map<String, Object> init;

    /**
     * Getter
     *
     * @return the init
     */
    public Map<String, Object> getInit() {
        // Returns the stored map itself, so changes made by the caller are seen here.
        return init;
    }

    /**
     * Setter
     *
     * @param init the init to set
     */
    public void setInit(Map<String, Object> init) {
        this.init = init;
    }
}
