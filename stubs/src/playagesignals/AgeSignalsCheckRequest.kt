/* Stand-in for the Google Play Age Signals request (see AgeSignalsClient). */
package playagesignals

class AgeSignalsCheckRequest
