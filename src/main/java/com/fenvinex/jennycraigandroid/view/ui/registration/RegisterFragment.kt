/*
 * Shows a looping intro video from the app's assets on a TextureView, with two links that replace
 * this screen with the login or sign-up screen. onViewCreated wires the links and registers the
 * fragment as the surface listener; once the surface exists, onSurfaceTextureAvailable opens the
 * asset and setUpMediaPlayer builds, prepares and starts the player. All callbacks share the
 * single mMediaPlayer field: onPause pauses it, onResume starts it again, and navigation, surface
 * destruction and onDestroy release it and set it to null.
 */
package com.fenvinex.jennycraigandroid.view.ui.registration

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.base.BaseFragment

class RegisterFragment : BaseFragment(), TextureView.SurfaceTextureListener {

    /**
     * Null until a surface is ready and again after clearMediaPlayer, so every use goes through ?.
     * or a null check.
     */
    private var mMediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    // RESUME PLAYBACK
    override fun onResume() {
        super.onResume()
        // Continues playback paused in onPause; does nothing while no player exists, because the
        // prepared listener starts the first playback.
        mMediaPlayer?.start()
    }

    private fun initialize() {
        requireView().findViewById<TextView>(R.id.tv_login_register).setOnClickListener {
            replaceFragment(LoginFragment())
        }
        requireView().findViewById<TextView>(R.id.tv_signup_register).setOnClickListener {
            replaceFragment(SignUpFragment())
        }
        // Video setup is deferred to the surface callbacks rather than done here, because a
        // Surface can only be made once the TextureView supplies its SurfaceTexture.
        requireView().findViewById<TextureView>(R.id.texture_view_jc_video)
            .surfaceTextureListener = this
    }

    /**
     * replace fragment
     */
    private fun replaceFragment(mFragment: Fragment) {
        // Frees the player before the transaction, so the video stops as soon as the other screen
        // is chosen.
        clearMediaPlayer()
        // When the fragment is detached, activity is null and the click does nothing.
        activity?.let {
            it.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_login_container, mFragment)
                .addToBackStack("").commit()
        }
    }

    /** VIDEO API */

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val surfaceObj = Surface(surface)
        val assetFile = requireView().context.assets.openFd("jc_video.mp4")
        try {
            setUpMediaPlayer(surfaceObj, assetFile)
        } catch (e: Exception) {
            Log.e("RegisterFragment", "Unable to set up intro video", e)
            clearMediaPlayer()
        } finally {
            // The descriptor is closed whether setup succeeds or fails; the player was already
            // given its offset and length.
            assetFile.close()
        }
    }

    /**
     * set up mediaPlayer
     *
     * surface - object for play video
     * assetFile - asset file descriptor of the video
     */
    private fun setUpMediaPlayer(surfaceObj: Surface, assetFile: AssetFileDescriptor) {
        // Frees any earlier player so that a second surface callback does not leave the previous
        // one running.
        clearMediaPlayer()
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setDataSource(
            assetFile.fileDescriptor,
            assetFile.startOffset,
            assetFile.length
        )
        mMediaPlayer?.setSurface(surfaceObj)
        // prepareAsync returns at once; the prepared listener below is what starts playback.
        mMediaPlayer?.prepareAsync()

        // Makes the video loop: when it completes, it rewinds to 0 and plays again.
        mMediaPlayer?.setOnCompletionListener { p ->
            p.seekTo(0)
            p.start()
        }

        mMediaPlayer?.setOnPreparedListener { p ->
            p.start()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        clearMediaPlayer()
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onPause() {
        super.onPause()
        // This only pauses; the player is kept so that onResume can continue from the same
        // position.
        releaseMediaPlayer()
    }

    override fun onDestroy() {
        releaseMediaPlayer()
        // releaseMediaPlayer pauses first, then clearMediaPlayer frees the native player and nulls
        // the field.
        clearMediaPlayer()
        super.onDestroy()
    }

    // CLEAR MEDIA PLAYER OBJECT
    private fun clearMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    // PAUSE MEDIA PLAYER
    private fun releaseMediaPlayer() {
        mMediaPlayer?.apply {
            if (isPlaying)
                pause()
        }
    }
}
