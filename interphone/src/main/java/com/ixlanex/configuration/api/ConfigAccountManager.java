/*
 * Relays configuration events from ConfigurationHandler to app listeners and gives access to
 * stored configuration. During construction it registers itself as the handler's account-write and
 * init-status listener, then forwards each account, DNS and init callback to every listener in the
 * matching list. Each of the three listener lists is guarded by locking on the list itself. Adding
 * skips null and duplicate listeners, and removing skips unknown ones. It also reads and writes
 * ConfigProperties through DaoUtils, maps resource ids to unpacked files, looks up language
 * strings and wipes cached data. ConfigSessionManager.start creates it and
 * ConfigSessionManager.reset empties it.
 */
package com.ixlanex.configuration.api;

import android.util.Log;

import com.ixlanex.configuration.api.handler.ConfigurationHandler;
import com.ixlanex.configuration.api.listener.ConfigAccountWriteListener;
import com.ixlanex.configuration.api.listener.ConfigInitStatusListener;
import com.ixlanex.configuration.api.listener.EChatAccountConfigurationListener;
import com.ixlanex.configuration.core.Api;
import com.ixlanex.configuration.core.GaldetiaConfiguration;
import com.ixlanex.configuration.database.genHelper.DaoManager;
import com.ixlanex.configuration.database.genHelper.DaoUtils;
import com.ixlanex.configuration.database.model.ConfigProperties;
import com.ixlanex.configuration.utils.ConfigSDKStore;
import com.ixlanex.configuration.utils.PullXmlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigAccountManager extends BaseManager implements ConfigAccountWriteListener, ConfigInitStatusListener {
    /**
     * These lists are assigned only after BaseManager's constructor has run init, so a callback
     * arriving during construction would see them null; the null checks below cover that case.
     */
    public List<EChatAccountConfigurationListener> mRemoteSetListeners = new ArrayList<>();
    public List<ConfigAccountWriteListener> accountWriteListeners = new ArrayList<>();
    public List<ConfigInitStatusListener> initStatusListenerList = new ArrayList<>();


    ConfigAccountManager(ConfigSessionManager manager) {
        super(manager);
    }

    @Override
    void init() {
        Log.i("ConfigAccountManager", "init");
        // Registering this here means handler events reach the lists below from then on; both
        // registrations happen on every construction.
        ConfigurationHandler.get().setAccountConfigurationListener(this);
        ConfigurationHandler.get().setConfigInitStatusListener(this);
    }

    /**
     * Lookup by key through the DAO singleton, so DaoUtils.init in ConfigurationApi.init must have
     * run first.
     */
    public ConfigProperties getConfigProperties(String key) {
        return DaoUtils.getConfigPropertiesInstance().getConfigPropretiesById(key);
    }

    public void writeConfigProperties(ConfigProperties configProperties) {
        DaoUtils.getConfigPropertiesInstance().saveConfigProperties(configProperties);
    }

    /**
     * Type picks the base folder: 0 pictures, 1 tones, 2 TTS. For example, getResourcePath(1, "a")
     * returns the absolute path of "a" under Api.configUnZipTonePath if that file exists,
     * otherwise "".
     */
    public String getResourcePath(int type, String id_key) {
        File file = null;
        String uncompressPath = "";
        switch (type) {
            case 0:
                uncompressPath = Api.configUnZipPicturePath;
                break;
            case 1:
                uncompressPath = Api.configUnZipTonePath;
                break;
            case 2:
                uncompressPath = Api.configUnZipTTSPath;
                break;
            // Any other type leaves the base as the empty string, and id_key is then resolved by
            // java.io.File's rule for an empty parent.
            default:

                break;
        }
        file = new File(uncompressPath, id_key);
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Uses the cached language map first and parses the XML only when that map is null or empty.
     * It returns "" only when both sources are empty. A key absent from a non-empty map yields
     * null, not "".
     */
    public String getLanguageMap(String key) {
        Map<String, String> map = PullXmlUtils.get().getLanguageMap();
        if (map != null && map.size() > 0) {
            return map.get(key);
        } else {
            map = PullXmlUtils.get().initLanguageXml();
            if (map != null && map.size() > 0) {
                return map.get(key);
            } else {
                return "";
            }
        }
    }

    /**
     * Clears three stores in turn: cached files through GaldetiaConfiguration, the database
     * through DaoManager, and shared preferences through ConfigSDKStore.
     */
    public void cacheDelete() {
        GaldetiaConfiguration.get().cacheAndFileDelete();
        DaoManager.getInstance().deleSQL();
        ConfigSDKStore.cleanSharedPre();
    }

    /**
     * 添加配置更新监听
     */
    public void addRemoteSetListener(EChatAccountConfigurationListener listener) {
        // Both the contains check and the add happen under the list lock, so concurrent callers
        // cannot insert the same listener twice.
        if (listener != null && mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                if (!mRemoteSetListeners.contains(listener)) {
                    mRemoteSetListeners.add(listener);
                }
            }
        }
    }

    /**
     * Removal is by equals, and a listener that was never added is ignored.
     */
    public void removeRemoteSetListener(EChatAccountConfigurationListener listener) {
        if (listener != null && mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                if (mRemoteSetListeners.contains(listener)) {
                    mRemoteSetListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 添加账号写入监听
     */
    public void addAccountWriteListener(ConfigAccountWriteListener listener) {
        if (listener != null && accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                if (!accountWriteListeners.contains(listener)) {
                    accountWriteListeners.add(listener);
                }
            }
        }
    }

    public void removeAccountWriteListener(ConfigAccountWriteListener listener) {
        if (listener != null && accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                if (accountWriteListeners.contains(listener)) {
                    accountWriteListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 添加初始化监听
     */
    public void addConfigInitStatusListener(ConfigInitStatusListener listener) {
        if (listener != null && initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                if (!initStatusListenerList.contains(listener)) {
                    initStatusListenerList.add(listener);
                }
            }
        }
    }

    public void removeConfigInitStatusListener(ConfigInitStatusListener listener) {
        if (listener != null && initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                if (initStatusListenerList.contains(listener)) {
                    initStatusListenerList.remove(listener);
                }
            }
        }
    }

    /**
     * Empties all three lists under their own locks; called from ConfigSessionManager.reset before
     * the manager reference is dropped.
     */
    @Override
    void removeAll() {
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                mRemoteSetListeners.clear();
            }
        }
        if (accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                accountWriteListeners.clear();
            }
        }
        if (initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                initStatusListenerList.clear();
            }
        }
    }

    /**
     * The lock is held while listeners run, so a listener must not add or remove itself from this
     * list inside the callback; changing the list during this for-each would throw
     * ConcurrentModificationException.
     */
    @Override
    public void onNewAccountWrite(String contextId, String accessToken) {
        if (accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                for (ConfigAccountWriteListener listener : accountWriteListeners)
                    if (listener != null) {
                        listener.onNewAccountWrite(contextId, accessToken);
                    }
            }
        }
    }

    @Override
    public void onClearAccount() {
        if (accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                for (ConfigAccountWriteListener listener : accountWriteListeners) {
                    if (listener != null)
                        listener.onClearAccount();
                }
            }
        }
    }

    @Override
    public void onContextDNSIpWrite(String cdnsIp1, String cdnsIp2, String sdnsIp1, String sdnsIp2, String sdnsPort1, String sdnsPort2) {
        if (accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                for (ConfigAccountWriteListener listener : accountWriteListeners) {
                    if (listener != null) {
                        listener.onContextDNSIpWrite(cdnsIp1, cdnsIp2, sdnsIp1, sdnsIp2, sdnsPort1, sdnsPort2);
                    }
                }
            }
        }
    }

    @Override
    public void onContextDNSIpClear() {
        if (accountWriteListeners != null) {
            synchronized (accountWriteListeners) {
                for (ConfigAccountWriteListener listener : accountWriteListeners) {
                    if (listener != null) {
                        listener.onContextDNSIpClear();
                    }
                }
            }
        }
    }

    /**
     * Init-status callbacks follow the same pattern: forwarded in registration order to each
     * non-null listener while the list lock is held.
     */
    @Override
    public void onInitStart() {
        if (initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                for (ConfigInitStatusListener listener : initStatusListenerList) {
                    if (listener != null) {
                        listener.onInitStart();
                    }
                }
            }
        }
    }

    /**
     * The progress value is passed through unchanged; this class keeps no range check or latest
     * value.
     */
    @Override
    public void onInitProgress(int progress) {
        if (initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                for (ConfigInitStatusListener listener : initStatusListenerList) {
                    if (listener != null) {
                        listener.onInitProgress(progress);
                    }
                }
            }
        }
    }

    @Override
    public void onInitStop() {
        if (initStatusListenerList != null) {
            synchronized (initStatusListenerList) {
                for (ConfigInitStatusListener listener : initStatusListenerList) {
                    if (listener != null) {
                        listener.onInitStop();
                    }
                }
            }
        }
    }
}
