package com.velrivo.invoice;

import java.util.List;
import java.util.Map;

/** Receives the records a down-sync brought; a Java SAM so that every caller's lambda shape converts to it. */
public interface SyncRecordListBlock {
    void invoke(List<Map<String, Object>> recordList);
}
