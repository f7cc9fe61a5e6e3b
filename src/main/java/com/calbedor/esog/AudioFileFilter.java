/*
 * Accepts file names that end in .mp3 or .wma, so a directory listing keeps only those audio
 * files.
 */
package com.calbedor.esog;

import java.io.File;
import java.io.FilenameFilter;

final class AudioFileFilter implements FilenameFilter
{
    private EsogPlayListActivity activity;

    AudioFileFilter( EsogPlayListActivity activity )
    {
        this.activity = activity;
    }

    AudioFileFilter( ESearchManager manager )
    {
    }

    public final boolean accept( File dir, String name )
    {
        // The check is case-sensitive and ignores dir: "a.mp3" passes and "a.MP3" does not.
        if ( name.endsWith( ".mp3" ) || name.endsWith( ".wma" ) )
        {
            return true;
        }
        return false;
    }
}
