/*
 * Callback hooks that receive a Model before and after its save, update and delete operations.
 */
package com.tallatro.ext.kit;

import com.jfinal.plugin.activerecord.Model;

/**
 * Model的操作前、后监听器
 */
public interface CallbackListener {

    public void beforeSave(Model m);

    public void afterSave(Model m);

    public void beforeUpdate(Model m);

    public void afterUpdate(Model m);

    public void beforeDelete(Model m);

    public void afterDelete(Model m);
}
