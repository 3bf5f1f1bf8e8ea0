/*
 * Runs one action on target, chosen by kind, after casting target to the type that action needs.
 * Kind 0 closes a reader's resources under its lock. Kind 5 performs one-time start-up: it builds
 * an SSL context trusting the bundled root and sub CA plus the device CA store and stores it in
 * DigitalGovCerts, sets the device info managers, collects fingerprint data off the main thread,
 * initializes MyTracker once, then submits and clears the queued tasks and marks ThreadUtils
 * ready. The remaining kinds show the soft keyboard, update hint text, or pass target to a method
 * on another class.
 */
package app.support

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import certs.CertData
import certs.CertLoader
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applovin.impl.sg_2
import com.example.applocker.ui.locker.LockScreenActivity
import com.my.tracker.MyTracker
import govcerts.DigitalGovCerts
import sdk.DeviceInfoManager
import sdk.FingerprintDataProvider
import sdk.SdkLog
import sdk.ThreadUtils
import sdkstate.SdkState
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CertLoadRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val resources = target as ReaderResources
				// The lock and the closed flag let only one run do the close; a repeated or
				// concurrent run finds closed true and releases nothing a second time.
				synchronized(resources.lock) {
					if (!resources.closed) {
						resources.reader.close()
						resources.surface.release()
						resources.listener.onClosed()
						resources.closed = true
					}
				}
			}
			1 -> {
				val view = target as View
				(view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
			}
			2 -> { androidx.work.impl.background.systemalarm.c_2.c(target as androidx.work.impl.background.systemalarm.c_2?) }
			3 -> { sg_2.p(target as sg_2?) }
			4 -> { (target as LockScreenActivity).updateHintText() }
			5 -> {
				// target may be null here; a null context skips the certificate setup but is still
				// passed to the later calls, and in the MyTracker step context!! throws inside the
				// try, so the exception is caught and logged.
				val context = target as Context?
				SdkState.enabled
				// initialized guards the whole block so the certificates are built once; it is set
				// true even when certData ends up null, so a failed build is not retried.
				if (!DigitalGovCerts.initialized) {
					val resIds = ArrayList<Int>()
					resIds.add(R.raw.russian_trusted_root_ca)
					resIds.add(R.raw.russian_trusted_sub_ca)
					// builds an SSL context trusting the bundled certificates and the system CAs
					val certData: CertData?
					if (context == null) {
						Log.e("CertManager", "Error make certData \u2013 context is null")
						certData = null
					} else {
						// Each stage below logs its failure and yields null, and a null at any
						// stage sets certData to null and ends the chain.
						val factory: CertificateFactory? = try {
							CertificateFactory.getInstance("X.509")
						} catch (e: CertificateException) {
							Log.e("CertManager", "", e)
							null
						}
						if (factory == null) {
							Log.e("CertManager", "Error make certData \u2013 certificateFactory is null")
							certData = null
						} else {
							val keyStore: KeyStore? = try {
								// load(null, null) creates an empty store; a KeyStore must be
								// loaded before setCertificateEntry can be called.
								KeyStore.getInstance(KeyStore.getDefaultType()).also { it.load(null, null) }
							} catch (e: Throwable) {
								Log.e("CertManager", "", e)
								null
							}
							if (keyStore == null) {
								Log.e("CertManager", "Error make certData \u2013 keyStore is null")
								certData = null
							} else {
								val loader = CertLoader(context, factory)
								// A resource whose text is empty or unreadable, or is not a valid
								// certificate, is skipped with a log entry; the other resources
								// are still added.
								for (resId in resIds) {
									val stream: ByteArrayInputStream? = try {
										val text = loader.readCert(resId)
										if (!TextUtils.isEmpty(text)) CertLoader.toStream(text) else null
									} catch (e: Exception) {
										Log.e("CertLoader", "unexpected error, certResId=$resId", e)
										null
									}
									val certificate: Certificate? = try {
										if (stream != null) loader.certificateFactory.generateCertificate(stream) else null
									} catch (e: CertificateException) {
										Log.e("CertLoader", "", e)
										null
									}
									if (certificate != null) {
										try {
											// Alias example: the root resource becomes
											// "russian_trusted_root_ca", and any other id such as
											// 42 becomes "russian_trusted_resid_42".
											keyStore.setCertificateEntry("russian_trusted_" + (if (resId == R.raw.russian_trusted_root_ca) "root_ca"
											else if (resId == R.raw.russian_trusted_sub_ca) "sub_ca"
											else "resid_$resId"), certificate)
										} catch (e: KeyStoreException) {
											Log.e("CertManager", "", e)
										}
									}
								}
								val systemCerts = ArrayList<X509Certificate>()
								try {
									// AndroidCAStore lists the device's trusted CAs. An alias that
									// fails is logged and skipped, and a failure part way through
									// keeps the certificates already collected.
									val caStore = KeyStore.getInstance("AndroidCAStore")
									if (caStore != null) {
										caStore.load(null, null)
										val aliases = caStore.aliases()
										while (aliases.hasMoreElements()) {
											try {
												val systemCert = caStore.getCertificate(aliases.nextElement()) as X509Certificate?
												if (systemCert != null) {
													systemCerts.add(systemCert)
												}
											} catch (e: Throwable) {
												Log.e("CertLoader", "", e)
											}
										}
									}
								} catch (e: Throwable) {
									Log.e("CertLoader", "", e)
								}
								for ((index, systemCert) in systemCerts.withIndex()) {
									try {
										// Appending the index keeps certificates from the same
										// issuer from overwriting each other; the third
										// certificate, issued by "CN=X", is stored as "CN=X_2".
										keyStore.setCertificateEntry(systemCert.issuerDN.name + "_" + index, systemCert)
									} catch (e: KeyStoreException) {
										Log.e("CertManager", "", e)
									}
								}
								// The factory is initialized with the combined store, so its trust
								// managers accept chains that end in either the bundled CAs or the
								// copied device CAs.
								val algorithm = TrustManagerFactory.getDefaultAlgorithm()
								val trustManagerFactory: TrustManagerFactory? = try {
									TrustManagerFactory.getInstance(algorithm).also { it.init(keyStore) }
								} catch (e: Throwable) {
									Log.e("CertManager", "", e)
									null
								}
								if (trustManagerFactory != null) {
									var x509Manager: X509TrustManager? = null
									// Only the presence of an X509TrustManager is checked;
									// CertData receives the whole factory.
									for (manager in trustManagerFactory.trustManagers) {
										if (manager is X509TrustManager) {
											x509Manager = manager
											break
										}
									}
									if (x509Manager == null) {
										Log.e("CertManager", "Error make certData \u2013 x509TrustManager is null")
										certData = null
									} else {
										val sslContext: SSLContext? = try {
											// A null key manager array means no client certificate
											// is offered; trust comes only from the combined
											// store.
											SSLContext.getInstance("SSL").also { it.init(null, trustManagerFactory.trustManagers, SecureRandom()) }
										} catch (e: Throwable) {
											Log.e("CertManager", "", e)
											null
										}
										if (sslContext == null) {
											Log.e("CertManager", "Error make certData \u2013 sslContext is null")
											certData = null
										} else {
											certData = CertData(sslContext, trustManagerFactory)
										}
									}
								} else {
									Log.e("CertManager", "Error make certData \u2013 trustManagerFactory is null")
									certData = null
								}
							}
						}
					}
					// The field is assigned even when null, and the error log below is the only
					// other sign of failure.
					DigitalGovCerts.certData = certData
					if (certData == null) {
						SdkLog.error(null, "DigitalGovCertsUtils: can't init digital gov certs \u2013 certData is null")
					}
					DigitalGovCerts.initialized = true
				}

				DeviceInfoManager.setCommonDeviceInfoManagers(context)

				val provider = FingerprintDataProvider.instance
				SdkState.enabled
				// we must not call this method from main thread!
				if (ThreadUtils.isMainThread()) {
					SdkLog.debug(null, "FingerprintDataProvider: You must not call collectData method from main thread")
				} else {
					provider.deviceData.collectData(context)
					provider.appData.gatherData(context)
					provider.networkData.collectData(context)
					provider.environmentData.collectData(context)
				}

				// This flag, set after the try whether or not initialization threw, makes the
				// MyTracker step run only once.
				if(!android.support.v4.media.c_2.a) {
					try {
						// The key is read from the application's manifest meta-data; a missing key
						// only logs, and any exception, including missing meta-data, goes to the
						// catch.
						val myTracker = context!!.packageManager.getApplicationInfo(context.packageName,
						PackageManager.GET_META_DATA).metaData["com.my.target.myTrackerSdkKey"] as String?
						
						if(myTracker != null) MyTracker.initTracker(myTracker, context.applicationContext as Application)
						else
							SdkLog.debug(null, "MyTrackerUtils: myTracker SDK key is not provided")
					} catch(th : Throwable) {
						android.support.v4.media.b_2.b(th,
							android.support.v4.media.a_2.a("MyTrackerUtils: Unable to initialize myTracker - "), null)
					}
					
					android.support.v4.media.c_2.a = true
				}

				val pending = ThreadUtils.pendingTasks
				// Submitting the tasks, clearing the list and setting ready all happen under the
				// lock on pendingTasks, so any code that also locks that list sees the three steps
				// as one.
				synchronized(pending) {
					for (runnable in pending) {
						ThreadUtils.executor.execute(runnable)
					}
					ThreadUtils.pendingTasks.clear()
					ThreadUtils.ready.set(true)
				}
			}
			6 -> { com.my.tracker.obfuscated.w0_2.a(target as com.my.tracker.obfuscated.w0_2?) }
			else -> { com.vungle.ads.b_2.b.f(target as com.vungle.ads.b_2?) }
		}
	}
}
