#!/usr/bin/env python3
"""Copies a library's res/ folder with the rewrites that Debian's aapt (v1, API 29 framework)
needs for resources written for aapt2. Usage: stage-res.py <res> <staged res>"""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
MIN_SKIPPED_API = 30


def skipped(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) >= MIN_SKIPPED_API


macros = {}
for folder in sorted(os.listdir(src)):
    if folder.startswith('values') and not skipped(folder):
        for f in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


for folder in sorted(os.listdir(src)):
    if skipped(folder):
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
        if not f.endswith('.xml'):
            shutil.copyfile(s, d)
            continue
        text = open(s, encoding='utf-8').read()
        text = expand_macros(text)
        if folder.startswith('values'):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr (?:format="[^"]*" )?name="android:([A-Za-z0-9_]+)"(?: format="[^"]*")?\s*/>',
                          r'<attr name="android:\1"/>', text)
            # android:lStar (API 31) becomes an app attr; the app's R is patched to the real id afterwards
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        open(d, 'w', encoding='utf-8').write(text)
