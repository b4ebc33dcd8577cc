package com.velrivo.invoice

/**
 * Holds no state of its own. Every label is read through the companion object, so callers never
 * create an instance.
 */
class Language {
    /**
     * Each property below is a computed getter, not a stored value. useSystemLanguage is checked
     * again on every read, so a change to it affects the next read of any label. A String a caller
     * has already kept does not change. To add a label, add a matching R.string resource and a
     * dictionary entry under the same key. Every property here uses its own name as both the
     * R.string identifier and the lookup key.
     */
    companion object {

        /**
         * The key passed to lookupInDictionary is a plain string literal, so the compiler does not
         * check it against the property name. A renamed property or resource that keeps the old
         * literal still compiles. Its dictionary branch then asks for a different key than the
         * resource branch. Keep the three names identical when editing.
         */
        val withdraw : String get() { return  if(useSystemLanguage) resources.getString(R.string.withdraw) else { lookupInDictionary("withdraw")} }
        val shopping : String get() { return  if(useSystemLanguage) resources.getString(R.string.shopping) else { lookupInDictionary("shopping")} }
        val help : String get() { return  if(useSystemLanguage) resources.getString(R.string.help) else { lookupInDictionary("help") } }
        val tutorials : String get() { return  if(useSystemLanguage) resources.getString(R.string.tutorials) else { lookupInDictionary("tutorials") } }
        val wordCount : String get() { return  if(useSystemLanguage) resources.getString(R.string.wordCount) else { lookupInDictionary("wordCount") } }
        val photoFrame : String get() { return  if(useSystemLanguage) resources.getString(R.string.photoFrame) else { lookupInDictionary("photoFrame") } }
        val current : String get() { return  if(useSystemLanguage) resources.getString(R.string.current) else { lookupInDictionary("current") } }
        val comparison : String get() { return  if(useSystemLanguage) resources.getString(R.string.comparison) else { lookupInDictionary("comparison") } }
        val noteworthy : String get() { return  if(useSystemLanguage) resources.getString(R.string.noteworthy) else { lookupInDictionary("noteworthy") } }
        val later : String get() { return  if(useSystemLanguage) resources.getString(R.string.later) else { lookupInDictionary("later") } }

        val rate : String get() { return  if(useSystemLanguage) resources.getString(R.string.rate) else {lookupInDictionary("rate")} }
        val passcode : String get() { return  if(useSystemLanguage) resources.getString(R.string.passcode) else {lookupInDictionary("passcode")} }

        val yes : String get() { return  if(useSystemLanguage) resources.getString(R.string.yes) else {lookupInDictionary("yes")} }
        val no : String get() { return  if(useSystemLanguage) resources.getString(R.string.no) else {lookupInDictionary("no")} }
        val ok : String get() { return if(useSystemLanguage) resources.getString(R.string.ok) else { lookupInDictionary("ok") } }
        val confirm : String get() { return if(useSystemLanguage) resources.getString(R.string.confirm) else { lookupInDictionary("confirm") } }
        /**
         * The dictionary key is the full camel-case name "confirmationPrefix", with the same
         * casing as the property and resource. A lowercased or split key would not match.
         */
        val confirmationPrefix : String get() { return if(useSystemLanguage) resources.getString(R.string.confirmationPrefix) else { lookupInDictionary("confirmationPrefix") } }
        val cancel : String get() { return if(useSystemLanguage) resources.getString(R.string.cancel) else {lookupInDictionary("cancel")} }
        val close : String get() { return if(useSystemLanguage) resources.getString(R.string.close) else { lookupInDictionary("close") }  }
        val dismiss : String get() { return if(useSystemLanguage) resources.getString(R.string.dismiss) else {lookupInDictionary("dismiss")} }
        val frequentlyUsed : String get() { return if(useSystemLanguage) resources.getString(R.string.frequentlyUsed) else {lookupInDictionary("frequentlyUsed")} }
        val featureRequest : String get() { return if(useSystemLanguage) resources.getString(R.string.featureRequest) else {lookupInDictionary("featureRequest")} }
        val actionAlert : String get() { return if(useSystemLanguage) resources.getString(R.string.actionAlert) else {lookupInDictionary("actionAlert")} }

        val save : String get() { return if(useSystemLanguage) resources.getString(R.string.save) else { lookupInDictionary("save") } }
        val saved : String get() { return if(useSystemLanguage) resources.getString(R.string.saved) else { lookupInDictionary("saved") } }
        val saving : String get() { return if(useSystemLanguage) resources.getString(R.string.saving) else { lookupInDictionary("saving") } }
        val change : String get() { return if(useSystemLanguage) resources.getString(R.string.change) else { lookupInDictionary("change") } }
        val changed : String get() { return if(useSystemLanguage) resources.getString(R.string.changed) else { lookupInDictionary("changed") } }
        val modify : String get() { return if(useSystemLanguage) resources.getString(R.string.modify) else { lookupInDictionary("modify") } }
        val modified : String get() { return if(useSystemLanguage) resources.getString(R.string.modified) else { lookupInDictionary("modified") } }
        val update : String get() { return if(useSystemLanguage) resources.getString(R.string.update) else { lookupInDictionary("update") } }
        val updated : String get() { return if(useSystemLanguage) resources.getString(R.string.updated) else { lookupInDictionary("updated") } }
        val submit : String get() { return if(useSystemLanguage) resources.getString(R.string.submit) else { lookupInDictionary("submit") } }
        val menu : String get() { return if(useSystemLanguage) resources.getString(R.string.menu) else { lookupInDictionary("menu") } }
        val edit : String get() { return if(useSystemLanguage) resources.getString(R.string.edit) else { lookupInDictionary("edit") } }
        val select : String get() { return if(useSystemLanguage) resources.getString(R.string.select) else { lookupInDictionary("select") } }

        val delete : String get() { return if(useSystemLanguage) resources.getString(R.string.delete) else { lookupInDictionary("delete") } }
        val duplicate : String get() { return if(useSystemLanguage) resources.getString(R.string.duplicate) else { lookupInDictionary("duplicate") } }
        val custom : String get() { return if(useSystemLanguage) resources.getString(R.string.custom) else { lookupInDictionary("custom") } }
        val assign : String get() { return if(useSystemLanguage) resources.getString(R.string.assign) else { lookupInDictionary("assign") } }
        /**
         * Like "removeAll" below, the key keeps its inner capital. Keys are passed exactly as
         * written, so their casing must match the dictionary entries.
         */
        val removeAll : String get() { return if(useSystemLanguage) resources.getString(R.string.removeAll) else { lookupInDictionary("removeAll") } }

        val search : String get() { return if(useSystemLanguage) resources.getString(R.string.search) else { lookupInDictionary("search") } }
        val searches : String get() { return if(useSystemLanguage) resources.getString(R.string.searches) else { lookupInDictionary("searches") } }
        val refresh : String get() { return if(useSystemLanguage) resources.getString(R.string.refresh) else { lookupInDictionary("refresh") } }
        val remove : String get() { return if(useSystemLanguage) resources.getString(R.string.remove) else { lookupInDictionary("remove") } }
        val replace : String get() { return if(useSystemLanguage) resources.getString(R.string.replace) else { lookupInDictionary("replace") } }

        /**
         * has and have are separate keys with separate resources. Each one needs its own entry in
         * both sources, and neither falls back to the other.
         */
        val has : String get() { return if(useSystemLanguage) resources.getString(R.string.has) else { lookupInDictionary("has") } }
        val have : String get() { return if(useSystemLanguage) resources.getString(R.string.have) else { lookupInDictionary("have") } }

        val frequency : String get() { return if(useSystemLanguage) resources.getString(R.string.frequency) else { lookupInDictionary("frequency") } }
        val address : String get() { return if(useSystemLanguage) resources.getString(R.string.address) else { lookupInDictionary("address") } }
        /**
         * address1, address2 and address3 are three independent keys next to address. Each one
         * reads its own resource or dictionary entry, and none is built from the others.
         */
        val address1 : String get() { return if(useSystemLanguage) resources.getString(R.string.address1) else { lookupInDictionary("address1")}  }
        val address2 : String get() { return if(useSystemLanguage) resources.getString(R.string.address2) else { lookupInDictionary("address2")}  }
        val address3 : String get() { return if(useSystemLanguage) resources.getString(R.string.address3) else { lookupInDictionary("address3")}  }
        val geo : String get() { return if(useSystemLanguage) resources.getString(R.string.geo) else { lookupInDictionary("geo")}  }
        val other : String get() { return if(useSystemLanguage) resources.getString(R.string.other) else { lookupInDictionary("other")}  }
        /**
         * "empty" is just the name of a label key like the others. What this returns comes from
         * the resource or the dictionary lookup, not from the key itself.
         */
        val empty : String get() { return if(useSystemLanguage) resources.getString(R.string.empty) else { lookupInDictionary("empty")}  }
        val done : String get() { return if(useSystemLanguage) resources.getString(R.string.done) else { lookupInDictionary("done")}  }
        val reset : String get() { return if(useSystemLanguage) resources.getString(R.string.reset) else { lookupInDictionary("reset")}  }
        val repeat : String get() { return if(useSystemLanguage) resources.getString(R.string.repeat) else { lookupInDictionary("repeat")}  }

        val print : String get() { return if(useSystemLanguage) resources.getString(R.string.print) else { lookupInDictionary("print")}  }
        val share : String get() { return if(useSystemLanguage) resources.getString(R.string.share) else { lookupInDictionary("share")}  }
        val signIn : String get() { return if(useSystemLanguage) resources.getString(R.string.signIn) else { lookupInDictionary("signIn")}  }
        val signOut : String get() { return if(useSystemLanguage) resources.getString(R.string.signOut) else { lookupInDictionary("signOut")}  }
        val signUp : String get() { return if(useSystemLanguage) resources.getString(R.string.signUp) else { lookupInDictionary("signUp")}  }
        val reply : String get() { return if(useSystemLanguage) resources.getString(R.string.reply) else { lookupInDictionary("reply")}  }

        val add : String get() { return if(useSystemLanguage) resources.getString(R.string.add) else { lookupInDictionary("add")}  }
        /**
         * This getter reads resources or the dictionary on every access, like all the others. Code
         * that reads a label many times, such as during list binding, repeats the lookup each time
         * unless it keeps the result.
         */
        val create : String get() { return if(useSystemLanguage) resources.getString(R.string.create) else { lookupInDictionary("create") } }
        val increase : String get() { return if(useSystemLanguage) resources.getString(R.string.increase) else { lookupInDictionary("increase")}  }
        val decrease : String get() { return if(useSystemLanguage) resources.getString(R.string.decrease) else { lookupInDictionary("decrease")}  }

        val table : String get() { return if(useSystemLanguage) resources.getString(R.string.table) else { lookupInDictionary("table")}  }
        val row : String get() { return if(useSystemLanguage) resources.getString(R.string.row) else { lookupInDictionary("row")}  }
        val column : String get() { return if(useSystemLanguage) resources.getString(R.string.column) else { lookupInDictionary("column")}  }
    }
}
