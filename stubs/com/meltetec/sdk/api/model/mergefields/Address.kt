// Stand-in for the Mailchimp SDK's Address merge field value: only its type is named by the code.
package com.meltetec.sdk.api.model.mergefields

class Address
