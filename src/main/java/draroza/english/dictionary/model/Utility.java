/*
 * Holds one entry's text data as plain mutable fields: a numeric id plus a definition, a category,
 * examples and a set of relation strings, each read and written through its own getter and setter.
 * The accessors store and return the given references directly, with no validation, parsing or
 * copying, so any formatting inside the relation strings is left to the code that fills and reads
 * them. The fields have package access, so classes in the same package can also read or assign
 * them without going through the accessors.
 */
package draroza.english.dictionary.model;

public class Utility {

    /**
     * Defaults to 0 until setId is called; every String field below starts as null, so its getter
     * returns null for anything never set.
     */
    long id;
    /**
     * Each text field holds a whole value as one String; if several related words are packed into
     * it, splitting them is up to the caller.
     */
    String definition;
    String category;
    String synonym;
    String hyponym;
    String instanceHyponym;
    String hypernym;
    String partHolonyms;
    String memberHoloNyms;
    String substanceHolonyms;
    String partMeronyms;
    String memberMeronym;
    String substanceMeronyms;
    String also;
    String similar;
    String antoNyms;
    String members;
    String examples;
    String instanceHypernym;

    /**
     * Accessors have no side effects and no required call order; calling a setter twice keeps only
     * the last value, and passing null returns the field to its unset state.
     */
    public String getInstanceHypernym() {
        return instanceHypernym;
    }

    public void setInstanceHypernym(String mInstanceHypernym) {
        this.instanceHypernym = mInstanceHypernym;
    }


    public long getId() {
        return id;
    }

    public void setId(long mId) {
        this.id = mId;
    }


    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String mDefinition) {
        this.definition = mDefinition;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String mCategory) {
        this.category = mCategory;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String mSynonym) {
        this.synonym = mSynonym;
    }

    public String getHyponym() {
        return hyponym;
    }

    public void setHyponym(String mHyponym) {
        this.hyponym = mHyponym;
    }

    public String getInstanceHyponym() {
        return instanceHyponym;
    }

    public void setInstanceHyponym(String mInstanceHyponym) {
        this.instanceHyponym = mInstanceHyponym;
    }

    public String getHypernym() {
        return hypernym;
    }

    public void setHypernym(String mHypernym) {
        this.hypernym = mHypernym;
    }

    public String getPartHolonyms() {
        return partHolonyms;
    }

    public void setPartHolonyms(String mPartHolonyms) {
        this.partHolonyms = mPartHolonyms;
    }

    public String getMemberHoloNyms() {
        return memberHoloNyms;
    }

    public void setMemberHoloNyms(String mMemberHoloNyms) {
        this.memberHoloNyms = mMemberHoloNyms;
    }

    public String getSubstanceHolonyms() {
        return substanceHolonyms;
    }

    public void setSubstanceHolonyms(String mSubstanceHolonyms) {
        this.substanceHolonyms = mSubstanceHolonyms;
    }

    public String getPartMeronyms() {
        return partMeronyms;
    }

    public void setPartMeronyms(String mPartMeronyms) {
        this.partMeronyms = mPartMeronyms;
    }

    public String getMemberMeronym() {
        return memberMeronym;
    }

    public void setMemberMeronym(String mMemberMeronym) {
        this.memberMeronym = mMemberMeronym;
    }

    public String getSubstanceMeronyms() {
        return substanceMeronyms;
    }

    public void setSubstanceMeronyms(String mSubstanceMeronyms) {
        this.substanceMeronyms = mSubstanceMeronyms;
    }

    public String getExamples() {
        return examples;

    }

    public void setExamples(String mExamples) {
        this.examples = mExamples;
    }

    public String getAntoNyms() {


        return antoNyms;
    }

    public void setAntoNyms(String mAntoNyms) {
        this.antoNyms = mAntoNyms;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String mSimilar) {
        this.similar = mSimilar;
    }

    public String getAlso() {
        return also;
    }

    public void setAlso(String mAlso) {
        this.also = mAlso;
    }

    /**
     * Like the other getters, this returns whatever reference was last stored, so a caller that
     * gets null cannot tell an empty value from one never set.
     */
    public String getMembers() {
        return members;
    }

    public void setMembers(String mMembers) {
        this.members = mMembers;
    }
}
