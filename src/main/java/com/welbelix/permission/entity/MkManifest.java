/*
 * Maps each Android dangerous (runtime) permission name to the name of its permission group in a
 * static map filled once when the class loads. Looking up a permission returns its group, or null
 * for any permission not listed, such as normal install-time permissions. Because keys are unique,
 * each listed permission belongs to exactly one group.
 */
package com.welbelix.permission.entity;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * Android的危险权限（运行时权限）及其所属的权限组
 */
public class MkManifest {
    /**
     * 危险权限 -> 权限组
     */
    public static final Map<String, String> permissionGroup = new HashMap<>();

    static {
        // Calendar read and write share the CALENDAR group; permissions in one group are presented
        // to the user together.
        permissionGroup.put(Manifest.permission.READ_CALENDAR, Manifest.permission_group.CALENDAR);
        permissionGroup.put(Manifest.permission.WRITE_CALENDAR, Manifest.permission_group.CALENDAR);

        permissionGroup.put(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA);

        // Contacts access and GET_ACCOUNTS are grouped under CONTACTS.
        permissionGroup.put(Manifest.permission.READ_CONTACTS, Manifest.permission_group.CONTACTS);
        permissionGroup.put(Manifest.permission.WRITE_CONTACTS, Manifest.permission_group.CONTACTS);
        permissionGroup.put(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS);

        // Several constants below exist only on newer API levels. They are compile-time String
        // constants inlined into this class, so loading it on an older device does not fail; the
        // entries are simply never granted there.
        permissionGroup.put(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission_group.LOCATION);
        permissionGroup.put(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission_group.LOCATION);
        permissionGroup.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission_group.LOCATION);

        permissionGroup.put(Manifest.permission.RECORD_AUDIO, Manifest.permission_group.MICROPHONE);

        // The PHONE group covers phone state, numbers, calling, voicemail, SIP and call handover.
        permissionGroup.put(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.CALL_PHONE, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.ADD_VOICEMAIL, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.USE_SIP, Manifest.permission_group.PHONE);
        permissionGroup.put(Manifest.permission.ACCEPT_HANDOVER, Manifest.permission_group.PHONE);

        // PROCESS_OUTGOING_CALLS is mapped to CALL_LOG, together with reading and writing the call
        // log.
        permissionGroup.put(Manifest.permission.READ_CALL_LOG, Manifest.permission_group.CALL_LOG);
        permissionGroup.put(Manifest.permission.WRITE_CALL_LOG, Manifest.permission_group.CALL_LOG);
        permissionGroup.put(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission_group.CALL_LOG);

        // Both foreground and background body sensor access map to SENSORS.
        permissionGroup.put(Manifest.permission.BODY_SENSORS, Manifest.permission_group.SENSORS);
        permissionGroup.put(Manifest.permission.BODY_SENSORS_BACKGROUND, Manifest.permission_group.SENSORS);

        // ACTIVITY_RECOGNITION has a group of its own with the same name.
        permissionGroup.put(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission_group.ACTIVITY_RECOGNITION);

        // All sending and receiving of SMS, MMS and WAP push share the SMS group.
        permissionGroup.put(Manifest.permission.SEND_SMS, Manifest.permission_group.SMS);
        permissionGroup.put(Manifest.permission.RECEIVE_SMS, Manifest.permission_group.SMS);
        permissionGroup.put(Manifest.permission.READ_SMS, Manifest.permission_group.SMS);
        permissionGroup.put(Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission_group.SMS);
        permissionGroup.put(Manifest.permission.RECEIVE_MMS, Manifest.permission_group.SMS);

        // External storage read and write, along with media location, share the STORAGE group.
        permissionGroup.put(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE);
        permissionGroup.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE);
        permissionGroup.put(Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission_group.STORAGE);

        // Media read access is split: audio goes to the aural group, while images, video and
        // user-selected visual media share the visual group.
        permissionGroup.put(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission_group.READ_MEDIA_AURAL);
        permissionGroup.put(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission_group.READ_MEDIA_VISUAL);
        permissionGroup.put(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission_group.READ_MEDIA_VISUAL);
        permissionGroup.put(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission_group.READ_MEDIA_VISUAL);

        // Bluetooth scanning, advertising and connecting, UWB ranging and nearby Wi-Fi devices all
        // share the NEARBY_DEVICES group.
        permissionGroup.put(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission_group.NEARBY_DEVICES);
        permissionGroup.put(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission_group.NEARBY_DEVICES);
        permissionGroup.put(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission_group.NEARBY_DEVICES);
        permissionGroup.put(Manifest.permission.UWB_RANGING, Manifest.permission_group.NEARBY_DEVICES);
        permissionGroup.put(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission_group.NEARBY_DEVICES);

        // POST_NOTIFICATIONS is the only member of the NOTIFICATIONS group here.
        permissionGroup.put(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission_group.NOTIFICATIONS);
    }
}
