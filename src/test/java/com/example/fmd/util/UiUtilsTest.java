/*
 * Registers a Downloads documents provider in Robolectric's package manager, then checks that
 * getRealPathFromUri gives null for a picked document whose id is not a plain number.
 */
package com.example.fmd.util;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file path of a picked document. */
@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {
    @Test
    public void aDownloadWhoseIdIsNotANumberGivesNoPath() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone's Downloads documents provider.
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads.ui";
        downloads.name = "DownloadStorageProvider";
        // The platform only treats a uri as a document uri when its authority belongs to a
        // provider answering DocumentsContract.PROVIDER_INTERFACE. For that reason the provider is
        // added and given that intent filter.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The id carries a prefix before the number. assertNull also proves the call returns
        // normally rather than throwing.
        Uri picked = DocumentsContract.buildDocumentUri(downloads.authority, "msf:31");
        assertNull(UiUtils.getRealPathFromUri(app, picked));
    }
}
